#!/usr/bin/env python3
"""Stand-in for the Academy server (GraphQL and REST), for runs and tests on this machine only.

It listens on loopback and answers from the data folder that it reads at start (academy.json):
GraphQL documents are parsed and executed against that data (fields looked up, joined by id,
filtered by their arguments), mutations change the stored state, and the REST endpoints of the
courses, ICM and comments APIs read and store the same way. The lessons' videos (their data addresses under videos/)
are served as HLS: a silent sound track (no picture) as long as the data gives the video. What a mutation or a POST stores,
the next request returns. Usage: server.py [port] [data folder]; port 0 picks a free one, and the
chosen port is printed as "listening <port>". It answers for the user of the account whose token
(the accounts stand-in's, see token_user) the request carries in X-Authorization.
"""
import base64
import copy
import json
import re
import struct
import sys
import threading
import uuid
from datetime import datetime, timedelta, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

LOCK = threading.Lock()
STATE = {}


class GraphQLError(Exception):
    pass


# ---------------------------------------------------------------- document parsing
TOKEN = re.compile(r'\s*(?:(\.\.\.)|("(?:[^"\\]|\\.)*")|([-]?\d+(?:\.\d+)?)|(\$?[_A-Za-z][_0-9A-Za-z]*)|([{}()\[\]:!=@,]))')


def tokenize(text):
    text = re.sub(r'#[^\n]*', '', text)
    pos, out = 0, []
    while pos < len(text):
        if text[pos:].strip() == '':
            break
        m = TOKEN.match(text, pos)
        if not m:
            raise GraphQLError('Syntax error at %d' % pos)
        pos = m.end()
        spread, string, number, name, punct = m.groups()
        if spread:
            out.append(('...', spread))
        elif string is not None:
            out.append(('str', json.loads(string)))
        elif number is not None:
            out.append(('num', float(number) if '.' in number else int(number)))
        elif name is not None:
            out.append(('var', name[1:]) if name.startswith('$') else ('name', name))
        elif punct != ',':
            out.append((punct, punct))
    return out


class Parser:
    def __init__(self, text):
        self.toks = tokenize(text)
        self.i = 0

    def peek(self, kind=None):
        t = self.toks[self.i] if self.i < len(self.toks) else (None, None)
        return t if kind is None else (t[0] == kind)

    def take(self, kind=None):
        t = self.peek()
        if kind and t[0] != kind:
            raise GraphQLError('Expected %s, found %s' % (kind, t[1]))
        self.i += 1
        return t[1]

    def document(self):
        ops, frags = [], {}
        while self.i < len(self.toks):
            word = self.take('name') if self.peek('name') else 'query'
            if word == 'fragment':
                name = self.take('name')
                self.take('name')  # on
                self.take('name')
                frags[name] = self.selection_set()
                continue
            name = self.take('name') if self.peek('name') else None
            if self.peek('('):
                self.take('(')
                while not self.peek(')'):
                    self.take('var'); self.take(':'); self.type_ref()
                    if self.peek('='):
                        self.take('='); self.value()
                self.take(')')
            ops.append({'type': word, 'name': name, 'selections': self.selection_set()})
        return ops, frags

    def type_ref(self):
        if self.peek('['):
            self.take('['); self.type_ref(); self.take(']')
        else:
            self.take('name')
        if self.peek('!'):
            self.take('!')

    def selection_set(self):
        self.take('{')
        sels = []
        while not self.peek('}'):
            if self.peek('...'):
                self.take('...')
                if self.peek('name') and self.toks[self.i][1] == 'on':
                    self.take('name'); self.take('name')
                    sels.append({'inline': self.selection_set()})
                else:
                    sels.append({'spread': self.take('name')})
                continue
            alias = name = self.take('name')
            if self.peek(':'):
                self.take(':'); name = self.take('name')
            args = {}
            if self.peek('('):
                self.take('(')
                while not self.peek(')'):
                    key = self.take('name'); self.take(':'); args[key] = self.value()
                self.take(')')
            directives = []
            while self.peek('@'):
                self.take('@'); directive = self.take('name'); self.take('('); self.take('name'); self.take(':')
                directives.append((directive, self.value())); self.take(')')
            sub = self.selection_set() if self.peek('{') else None
            sels.append({'alias': alias, 'name': name, 'args': args, 'sub': sub, 'directives': directives})
        self.take('}')
        return sels

    def value(self):
        kind, val = self.peek()
        if kind == '[':
            self.take('[')
            items = []
            while not self.peek(']'):
                items.append(self.value())
            self.take(']')
            return ('list', items)
        if kind == '{':
            self.take('{')
            fields = {}
            while not self.peek('}'):
                key = self.take('name'); self.take(':'); fields[key] = self.value()
            self.take('}')
            return ('obj', fields)
        self.take()
        if kind == 'var':
            return ('var', val)
        if kind == 'name':
            return {'true': True, 'false': False, 'null': None}.get(val, val)
        return val


def arg_value(v, variables):
    if isinstance(v, tuple):
        kind, inner = v
        if kind == 'var':
            return variables.get(inner)
        if kind == 'list':
            return [arg_value(x, variables) for x in inner]
        return {k: arg_value(x, variables) for k, x in inner.items()}
    return v


# ---------------------------------------------------------------- execution
def plural(name):
    return name[:-1] + 'ies' if name.endswith('y') else name + 's'


def by_id(collection, ident):
    for item in STATE.get(collection, []):
        if str(item.get('id')) == str(ident):
            return item
    return None


def lookup(parent, name):
    """The field's stored value, or the objects that the parent names by id (fooId, fooIds)."""
    if name in parent:
        return parent[name]
    if name + 'Id' in parent:
        return by_id(STATE.get('aliases', {}).get(name, plural(name)), parent[name + 'Id'])
    if name[:-1] + 'Ids' in parent:
        return [by_id(name, i) for i in parent[name[:-1] + 'Ids']]
    owner = parent.get('__typename', '').lower()
    items = STATE.get(name) if isinstance(STATE.get(name), list) else STATE.get(plural(name))
    if owner and isinstance(items, list) and parent.get('id') is not None:
        return [x for x in items if str(x.get(owner + 'Id')) == str(parent['id'])]
    return None


def parse_time(text):
    return datetime.fromisoformat(str(text).replace('Z', '+00:00'))


def nested(item, key):
    """item[key], or for a key such as paymentDataStatus the status of item['paymentData']."""
    if key in item:
        return item[key]
    if STATE.get('aliases', {}).get(key) in item:
        return item[STATE['aliases'][key]]
    head, _, tail = re.sub(r'([A-Z])', r' \1', key).rpartition(' ')
    inner = item.get(head.replace(' ', '')) or {}
    return inner.get(tail[:1].lower() + tail[1:]) if isinstance(inner, dict) else None


def filter_list(items, args):
    """Narrows a list by the field's arguments: equal values, lists of allowed values, a time window."""
    out = [x for x in items if x is not None]
    for key, want in args.items():
        if want is None or key in ('first', 'after', 'sort', 'orderBy', 'limit', 'offset'):
            continue
        if key in ('startDate', 'startingAfter'):
            out = [x for x in out if parse_time(x['startDate']) >= parse_time(want)]
        elif key == 'endDate':
            out = [x for x in out if parse_time(x['startDate']) <= parse_time(want)]
        elif isinstance(want, list):
            out = [x for x in out if nested(x, key) in want]
        elif any(key in x for x in out):
            out = [x for x in out if str(x.get(key)) == str(want)]
    direction = args.get('sort') or args.get('orderBy')
    if direction and out and 'startDate' in out[0]:
        out.sort(key=lambda x: parse_time(x['startDate']), reverse=direction == 'DESC')
    start = 0
    if args.get('after'):
        ids = [str(x.get('id')) for x in out]
        start = ids.index(args['after']) + 1 if args['after'] in ids else 0
    count = args.get('first', args.get('limit'))
    return out[start:start + count] if count is not None else out[start:]


def connection(items, args):
    everything = filter_list(items, {k: v for k, v in args.items() if k not in ('first', 'after')})
    nodes = filter_list(items, args)
    start = everything.index(nodes[0]) if nodes else len(everything)
    return {'__typename': 'Connection', 'nodes': nodes, 'total': len(everything),
            'pageInfo': {'__typename': 'PageInfo', 'startCursor': str(nodes[0]['id']) if nodes else None,
                         'endCursor': str(nodes[-1]['id']) if nodes else None,
                         'hasPreviousPage': start > 0, 'hasNextPage': start + len(nodes) < len(everything)}}


MIN_NOTICE_HOURS = {'TWENTY_FOUR_HOURS': 24, 'FORTY_EIGHT_HOURS': 48, 'SEVENTY_TWO_HOURS': 72}
CLASS_MINUTES = {'THIRTY': 30, 'SIXTY': 60}


def class_slots(availability, contract):
    """The teacher's availability cut into classes of the contract's classDuration (as it stands without one)."""
    minutes = CLASS_MINUTES.get((contract or {}).get('classDuration'))
    for slot in availability:
        start, end = parse_time(slot['from']).astimezone(timezone.utc), parse_time(slot['to']).astimezone(timezone.utc)
        step = timedelta(minutes=minutes) if minutes else end - start
        while start + step <= end:
            yield {'from': start.strftime('%Y-%m-%dT%H:%M:%SZ'), 'to': (start + step).strftime('%Y-%m-%dT%H:%M:%SZ')}
            start += step


def free_slots(teacher_id, contract=None, moving=None):
    """The teacher's offered slots (of the contract's class duration) that start no sooner than the teacher's
    minimum notice (minSchedulingTime) from now and that no scheduled class of theirs overlaps, the class being
    moved (if any) aside."""
    busy = [(parse_time(c['startDate']), parse_time(c['endDate'])) for c in STATE['classes']
            if c.get('teacherId') == teacher_id and c['classStatus'] == 'SCHEDULED' and c is not moving]
    teacher = by_id('teachers', teacher_id) or {}
    earliest = datetime.now(timezone.utc) + timedelta(hours=MIN_NOTICE_HOURS.get(teacher.get('minSchedulingTime'), 0))
    return [dict(slot, __typename='AvailableTime') for slot in class_slots(teacher.get('availability', []), contract)
            if parse_time(slot['from']) >= earliest and not any(parse_time(slot['from']) < end and parse_time(slot['to']) > start for start, end in busy)]


def offered_slot(contract, start_time, moving=None):
    slot = next((s for s in free_slots(contract['teacherId'], contract, moving) if parse_time(s['from']) == parse_time(start_time)), None)
    if slot is None:
        raise GraphQLError('time not available')
    return slot


def resolve(parent, field, args):
    if field in ROOT and parent is STATE['__root__']:
        return ROOT[field](args)
    if parent.get('__typename') == 'Teacher' and field == 'availableSchedules':
        return {'__typename': 'AvailableSchedules', 'available': free_slots(parent['id'], by_id('contracts', args.get('contract')))}
    if parent.get('__typename') == 'Teacher' and field == 'isFavorite':
        return parent['id'] in current_user().get('favoriteTeacherIds', [])
    if parent.get('__typename') == 'Cycle' and field == 'classesSummary':
        summary = dict(parent.get('classesSummary') or {'__typename': 'ClassesSummary', 'cycleClasses': 0})
        booked = len([c for c in STATE['classes'] if c.get('cycleId') == parent.get('id') and c['classStatus'] != 'CANCELED'])
        return dict(summary, scheduledClasses=booked, toScheduleClasses=max(summary['cycleClasses'] - booked, 0))
    if parent.get('__typename') == 'InfoLetrasAcademy' and field == 'availableClasses':
        used = [c for c in STATE['contracts'] if c['userId'] == STATE['currentUserId'] and c.get('payBySubscription')]
        return max(parent.get('subscriptionClasses', 0) - len(used), 0) if parent.get('canAccess') else 0
    if parent.get('__typename') == 'User' and field in ('classes', 'contracts'):
        return connection([x for x in STATE[field] if x.get('userId') == parent['id'] and not others(x)], args)
    value = lookup(parent, field)
    if others(value):
        return None
    if isinstance(value, list):
        value = [x for x in value if not others(x)]
    if isinstance(value, list) and value and isinstance(value[0], dict) and args:
        return filter_list(value, args)
    return value


def merge(into, more):
    """Joins the answers of two selections of the same field, as GraphQL merges them."""
    for key, value in more.items():
        old = into.get(key)
        if isinstance(old, dict) and isinstance(value, dict):
            merge(old, value)
        elif isinstance(old, list) and isinstance(value, list) and len(old) == len(value):
            for a, b in zip(old, value):
                merge(a, b) if isinstance(a, dict) and isinstance(b, dict) else None
        else:
            into[key] = value
    return into


def execute(selections, value, frags, variables, path, errors):
    if value is None:
        return None
    if isinstance(value, list):
        return [execute(selections, v, frags, variables, path + [i], errors) for i, v in enumerate(value)]
    out = {}
    for sel in selections:
        if 'spread' in sel:
            merge(out, execute(frags[sel['spread']], value, frags, variables, path, errors))
            continue
        if 'inline' in sel:
            merge(out, execute(sel['inline'], value, frags, variables, path, errors))
            continue
        name, alias = sel['name'], sel['alias']
        # @include(if:) and @skip(if:) keep or drop the field
        if any(bool(arg_value(v, variables)) != (d == 'include') for d, v in sel.get('directives', [])):
            continue
        if name == '__typename':
            out[alias] = value.get('__typename', 'Object')
            continue
        args = {k: arg_value(v, variables) for k, v in sel['args'].items()}
        try:
            result = resolve(value, name, args)
        except GraphQLError as e:
            errors.append({'message': str(e), 'path': path + [alias]})
            result = None
        merge(out, {alias: execute(sel['sub'], result, frags, variables, path + [alias], errors) if sel['sub'] else result})
    return out


def run_graphql(body, auth=None):
    ops, frags = Parser(body.get('query') or '').document()
    name = body.get('operationName')
    op = next((o for o in ops if o['name'] == name), ops[0]) if ops else None
    if op is None:
        raise GraphQLError('No operation in the document')
    errors = []
    with LOCK:
        STATE['currentUserId'] = token_user(auth)
        if op['type'] == 'mutation' and STATE['currentUserId'] is None:
            raise GraphQLError('sign in first')
        data = execute(op['selections'], STATE['__root__'], frags, body.get('variables') or {}, [], errors)
    result = {'data': data}
    if errors:
        result['errors'] = errors
        # The root fields of the Academy schema's queries are non-null (the app's documents read
        # them so): an error in one leaves the query no data, as GraphQL's null propagation does.
        if op['type'] == 'query' and any(len(e['path']) == 1 for e in errors):
            result['data'] = None
    return result


# ---------------------------------------------------------------- root fields: queries
def token_user(auth):
    """The id of the user whose account the request's "Bearer <token>" names. The token is the one the
    accounts stand-in issues (header.claims.signature, the account id in the claims' "sub"); a user of
    the data stands under that id in "accountId". An account that the data doesn't know gets a user
    made from the data's "newUser" (no contracts, classes, progress or access); no token, None."""
    try:
        claims = (auth or '').split('Bearer ', 1)[1].split('.')[1]
        account = json.loads(base64.urlsafe_b64decode(claims + '=' * (-len(claims) % 4)))['sub']
    except (IndexError, ValueError, KeyError, TypeError):
        return None
    user = next((u for u in STATE['users'] if u.get('accountId') == account), None)
    if user is None:
        user = dict(copy.deepcopy(STATE['newUser']), id='user-%s' % account, accountId=account,
                    restId=max([u.get('restId') or 0 for u in STATE['users']] + [0]) + 1)
        STATE['users'].append(user)
    return user['id']


def current_user():
    """The request's user; for a signed-out request, a user with nothing that is not stored."""
    return by_id('users', STATE['currentUserId']) or dict(copy.deepcopy(STATE['newUser']), id=None)


def progress():
    """What the request's user studied: course and song-lesson progress by key."""
    return current_user().setdefault('progress', {})


def need(obj, what):
    if obj is None:
        raise GraphQLError('%s not found' % what)
    return obj


def others(item):
    """A contract or class (with its payments) of another user than the request's; for a signed-out
    request, anyone's. Only its owner sees or changes it."""
    return isinstance(item, dict) and item.get('__typename') in ('Contract', 'Class') \
        and item.get('userId') != STATE['currentUserId']


def user_contract(ident):
    contract = by_id('contracts', ident)
    return need(None if others(contract) else contract, 'contract')


def top_words(args):
    counts = {}
    for line in STATE['lines']:
        counts.setdefault(line['wordSearchedId'], []).append(line)
    words = sorted(counts, key=lambda w: -sum(l['songHits'] for l in counts[w]))[:args['wordAmount']]
    lines = [l for w in words for l in sorted(counts[w], key=lambda l: -l['songHits'])[:args['songAmount']]]
    return {'__typename': 'TopWords', 'lines': lines, 'lastIndex': len(lines) - 1}


def dictionary_words(args):
    word = str(args.get('word') or args.get('wordToSearch') or '').lower()
    found = [l for l in STATE['lines'] if word and word in l['lyricLine'].lower()]
    return found[:args.get('limit', args.get('resultsLimit', len(found)))]


def cep_info(args):
    digits = re.sub(r'\D', '', str(args['cep']))  # "01310-100" and "01310100" are the same CEP
    return need(next((c for c in STATE['ceps'] if c['cep'] == digits), None), 'CEP')


def keyed(collection, key='id'):
    return lambda args: need(by_id(collection, args.get(key) or next(iter(args.values()), None)), collection)


def teachers(args):
    wanted = args.get('languages')
    items = [t for t in STATE['teachers'] if not wanted or set(t.get('languageIds', [])) & set(wanted)]
    return connection(items, {k: v for k, v in args.items() if k != 'languages'})


# The standard plans: classes a month and months, each with its discount in percent.
CLASS_DISCOUNTS = {4: 0, 8: 5}
MONTH_DISCOUNTS = {1: 0, 6: 5, 12: 10}


def class_price(language):
    """One class of the language's month price (4 classes of 60 minutes)."""
    return (language.get('classPrice') or [{'minPrices': {'monthPrice': 0}}])[0]['minPrices']['monthPrice'] // 4


def plan_month_price(language, classes, months):
    """A plan's month price before and after its discounts: its classes at the class price, less the
    classes' discount and then the months' (truncated to whole cents), as the options screen prices
    what standard_options offers; a plan that is not offered (a trial's one class) has no discount."""
    full = class_price(language) * classes
    kept = (1.0 - CLASS_DISCOUNTS.get(classes, 0) / 100.0) * (1.0 - MONTH_DISCOUNTS.get(months, 0) / 100.0)
    return full, int(kept * full)


def standard_options(language):
    """A language's plans from its month price: 4 or 8 classes a month, each for 1, 6 or 12 months,
    longer plans with a discount."""
    loyalty = [{'__typename': 'LoyaltyPackage', 'period': months, 'discount': discount, 'category': 'LOYALTY',
                'recommended': months == 6} for months, discount in MONTH_DISCOUNTS.items()]
    packages = [{'__typename': 'ClassPackage', 'id': '%s-%d' % (language['id'], classes), 'discount': discount,
                 'loyaltyPackages': loyalty, 'period': classes, 'category': 'CLASSES', 'recommended': classes == 4}
                for classes, discount in CLASS_DISCOUNTS.items()]
    return [{'__typename': 'ClassOption', 'minutes': 'SIXTY', 'value': class_price(language),
             'currency': by_id('currencies', language['classPrice'][0]['currencyId']), 'recommended': True,
             'classPackages': packages}]


def contract_options(args):
    """What a teacher offers: the teacher, the trial (experimental) class and the standard plans in
    each language taught."""
    teacher = need(by_id('teachers', args.get('teacherID')), 'teacher')
    taught = [tl for tl in STATE['teacherLanguages'] if tl['teacherId'] == teacher['id'] and tl.get('isAvailable')]
    # The trial class costs one class of the first language's month price.
    price = taught[0]['classPrice'][0] if taught else {'minPrices': {'monthPrice': 0}, 'currencyId': None}
    return dict(teacher, __typename='ContractOptions', teacher=teacher, experimental={
        '__typename': 'ExperimentalOptions', 'languageIds': [tl['languageId'] for tl in taught],
        'paidValue': class_price(taught[0]) if taught else 0, 'paidCurrency': by_id('currencies', price['currencyId']),
        'languageOptions': [{'__typename': 'LanguageOption', 'teacherLanguage': tl} for tl in taught]},
        standard={'__typename': 'StandardOptions', 'languageOptions': [
            {'__typename': 'LanguageOption', 'teacherLanguage': tl, 'classOptions': standard_options(tl)}
            for tl in taught if tl.get('classPrice')]})


def active_languages(args):
    """The active languages, each as a node with the number of available teachers who teach it."""
    def count(language):
        return len({tl['teacherId'] for tl in STATE['teacherLanguages']
                    if tl['languageId'] == language['id'] and tl.get('isAvailable')})
    return [{'__typename': 'LanguageEdge', 'node': dict(l, teachersCount=count(l))}
            for l in STATE['languages'] if l.get('active')]


# ---------------------------------------------------------------- root fields: mutations
def payload(typename, input_, **values):
    values.update({'__typename': typename, 'clientMutationID': (input_ or {}).get('clientMutationID')})
    return values


def user_class(input_):
    cls = by_id('classes', input_.get('classID') or input_.get('classId'))
    return need(None if others(cls) else cls, 'class')


def number_classes(cycle_id):
    """Numbers the cycle's classes from 1 in the order they start, as "class 2 of 4" reads them."""
    classes = sorted((c for c in STATE['classes'] if c.get('cycleId') == cycle_id), key=lambda c: parse_time(c['startDate']))
    for number, cls in enumerate(classes, 1):
        cls['index'] = number


def cancel_class(args):
    cls = user_class(args['input'])
    if cls['classStatus'] != 'SCHEDULED':
        raise GraphQLError('class is not scheduled')
    cls['classStatus'] = 'CANCELED'
    return payload('CancelClassPayload', args['input'], **{'class': cls})


def reschedule_class(args):
    cls = user_class(args['input'])
    if cls['rescheduleStatus'] != 'ENABLED':
        raise GraphQLError('class cannot be rescheduled')
    slot = offered_slot(by_id('contracts', cls['contractId']), args['input']['startTime'], cls)
    cls['startDate'] = args['input']['startTime']
    cls['endDate'] = slot['to']
    cls['classStatus'] = 'SCHEDULED'
    cls['classType'] = 'RESCHEDULED'
    cls['rescheduleStatus'] = 'DISABLED_RESCHEDULED_TYPE'
    number_classes(cls['cycleId'])
    return payload('RescheduleClassPayload', args['input'], **{'class': cls})


def create_class(args):
    input_ = args['input']
    contract = user_contract(input_['contractID'])
    slot = offered_slot(contract, input_['startTime'])
    cycle = contract.get('currentCycle') or {'__typename': 'Cycle', 'id': contract['id'], 'classesSummary': {
        '__typename': 'ClassesSummary', 'cycleClasses': 4}}
    cls = {'__typename': 'Class', 'id': str(uuid.uuid4()), 'contractId': input_['contractID'], 'cycleId': cycle['id'],
           'userId': STATE['currentUserId'], 'cycle': {k: cycle[k] for k in ('__typename', 'id', 'classesSummary')},
           'teacherId': contract['teacherId'], 'startDate': input_['startTime'],
           'classType': input_.get('classType', 'DEFAULT'), 'classStatus': 'SCHEDULED',
           'endDate': slot['to'], 'paymentClassStatus': 'WAITING', 'reportStatus': 'ENABLED', 'reportTimeLimit': 48,
           'rescheduleTimeLimit': 24, 'rescheduleStatus': 'DISABLED_EXPERIMENTAL_TYPE'
           if input_.get('classType') == 'EXPERIMENTAL' else 'ENABLED'}
    STATE['classes'].append(cls)
    number_classes(cycle['id'])
    return payload('CreateClassPayload', input_, **{'class': cls})


def favorite_teacher(args):
    user = current_user()
    teacher_id = need(by_id('teachers', args['input']['teacherID']), 'teacher')['id']
    favorites = user.setdefault('favoriteTeacherIds', [])
    favorites.remove(teacher_id) if teacher_id in favorites else favorites.append(teacher_id)
    return payload('FavoriteTeacherPayload', args['input'], favoriteTeacher={
        '__typename': 'FavoriteTeacher', 'teacher': by_id('teachers', teacher_id)})


def create_report(args):
    report = {'__typename': 'Report', 'id': str(uuid.uuid4()), 'classId': args['input']['classID'],
              'message': args['input']['msg'], 'status': 'OPEN'}
    user_class(args['input'])
    STATE.setdefault('reports', []).append(report)
    return payload('CreateReportPayload', args['input'], report=report)


def create_contract(args):
    input_ = args['input']
    teacher = need(by_id('teachers', input_['teacherID']), 'teacher')
    # A trial paid by the subscription needs one: the Academy subscription of the signed-in user.
    if input_.get('payBySubscription') and not (current_user().get('infoLetrasAcademy') or {}).get('canAccess'):
        raise GraphQLError('no active Academy subscription covers the trial class')
    contract = {'__typename': 'Contract', 'id': str(uuid.uuid4()), 'userId': STATE['currentUserId'],
                'teacherId': teacher['id'], 'teacherLanguageId': input_.get('teacherLanguageID'),
                'currencyId': input_.get('currencyID'), 'status': 'EDITABLE',
                'payBySubscription': bool(input_.get('payBySubscription')),
                'type': input_.get('type') or ('TEST' if input_.get('payBySubscription') is not None else 'STANDARD'),
                'classDuration': input_.get('classDuration', 'THIRTY'),
                'monthlyClasses': input_.get('monthlyClasses', 1), 'courseDuration': input_.get('courseDuration', 1),
                'paymentData': {'__typename': 'PaymentData', 'status': 'PENDING', 'paymentMethod': 'credit_card',
                                'pendingTransaction': None, 'isCancellable': False}}
    contract['classesSummary'] = {'__typename': 'ClassesSummary', 'concludedClasses': 0, 'minutesConcludedClasses': 0,
                                  'scheduledClasses': 0, 'totalClasses': contract['monthlyClasses'] * contract['courseDuration']}
    card = payment_methods(contract)[0]
    contract['paymentData'].update(installments=card['installments'], installmentAmount=card['installmentAmount'])
    STATE['contracts'].append(contract)
    if contract['payBySubscription']:  # the subscription pays the trial: it is paid at creation
        activate(contract, datetime.now(timezone.utc))
    return payload('CreateContractPayload', input_, contract=contract)


def cancel_renewal(args):
    contract = user_contract(args['input']['contractID'])
    if not contract['paymentData'].get('isCancellable'):
        raise GraphQLError('contract cannot be canceled')
    contract['paymentData']['isCancellable'] = False
    contract['autoRenewal'] = False
    return payload('CancelTeacherSubscriptionPayload', args['input'], contract=contract)


def update_platforms(kind):
    def run(args):
        user = current_user()
        user[kind] = [{'__typename': 'UserContactPlatform' if 'Contact' in kind else 'UserClassPlatform',
                       'identifier': p['identifier'],
                       ('contactPlatformId' if 'Contact' in kind else 'classPlatformId'):
                           p.get('contactPlatformID') or p.get('classPlatformID')}
                      for p in args['input'].get(kind) or args['input'].get('platforms') or []]
        return payload('UpdateUserPlatformPayload', args['input'], user=user)
    return run


def activate(contract, now):
    """A paid contract is active and fixed, and runs from now for its plan's months (its renewal date is its end);
    its first cycle runs from now for a month, with the plan's classes a month (a trial's one class)."""
    contract['paymentData']['status'] = 'ACTIVE'
    contract['status'] = 'NONEDITABLE'
    def months_on(count):
        months = now.month - 1 + count
        return now.replace(year=now.year + months // 12, month=months % 12 + 1, day=min(now.day, 28)) \
            .strftime('%Y-%m-%dT%H:%M:%SZ')
    contract.setdefault('startDate', now.strftime('%Y-%m-%dT%H:%M:%SZ'))
    contract.setdefault('endDate', months_on(contract.get('courseDuration') or 1))
    contract.setdefault('currentCycle', {'__typename': 'Cycle', 'id': str(uuid.uuid4()), 'startDate': contract['startDate'],
                                         'endDate': months_on(1), 'classesSummary': {
                                             '__typename': 'ClassesSummary', 'cycleClasses': contract.get('monthlyClasses') or 1}})


def update_test_transaction(args):
    input_ = args['input']
    for contract in [c for c in STATE['contracts'] if not others(c)]:
        pending = (contract.get('paymentData') or {}).get('pendingTransaction')
        if pending and str(pending['id']) == str(input_['transactionID']):
            pending.update(status=input_['status'], updatedAt=datetime.now(timezone.utc).strftime('%Y-%m-%dT%H:%M:%SZ'))
            if input_['status'] == 'paid':
                contract['paymentData']['pendingTransaction'] = None
                activate(contract, datetime.now(timezone.utc))
            return payload('UpdateTeacherTestTransactionPayload', input_, transaction=pending)
    raise GraphQLError('transaction not found')


def payment_methods(contract):
    """The prices of each way to pay a contract: its plan's month price (plan_month_price: its classes a
    month, a trial's one class, and its discounts) for the plan's months;
    the card in monthly installments with its fees, the boleto once, for annual plans only."""
    language = by_id('teacherLanguages', contract.get('teacherLanguageId')) or {}
    months = contract.get('courseDuration') or 1
    full, month = plan_month_price(language, contract.get('monthlyClasses') or 1, months)
    fees = {'executionTax': 100, 'operatorTax': 150, 'academyTax': 50}
    def method(name, installments, taxed, available):
        tax = sum(fees.values()) if taxed else 0
        return dict({k: (v if taxed else 0) for k, v in fees.items()}, __typename='PaymentMethodProperty',
                    antiFraud=False, methodName=name, methodAvailability=available,
                    monthlyAcademyTax=fees['academyTax'] if taxed else 0,
                    monthlyExecutionTax=fees['executionTax'] if taxed else 0,
                    monthlyOperatorTax=fees['operatorTax'] if taxed else 0, monthlyTotalTax=tax,
                    monthlyValue=full, monthlySavedValue=full - month, monthlyValueWithDiscount=month,
                    installmentAmount=(month * months) // installments + tax, totalValueWithDiscount=month * months,
                    totalValueWithTaxes=month * months + tax * installments, installments=installments,
                    savedValue=(full - month) * months, totalValue=full * months)
    return [method('credit_card', months, True, True), method('boleto', 1, False, months == 12)]


def payment_options(args):
    contract = user_contract(args['contractID'])
    return {'__typename': 'PaymentOptions', 'contract': contract, 'paymentMethods': payment_methods(contract)}


def check_card(card, now):
    """Refuses a card that is not a test card of the data (testCards), a CVV of other than 3 or 4
    digits, or an expiry (MMYY) that is malformed or past."""
    expiry = card.get('expirationDate') or ''
    valid_expiry = len(expiry) == 4 and expiry.isdigit() and 1 <= int(expiry[:2]) <= 12 and \
        (2000 + int(expiry[2:]), int(expiry[:2])) >= (now.year, now.month)
    if card.get('number') not in STATE.get('testCards', []) or not re.fullmatch(r'\d{3,4}', card.get('cvv') or '') \
            or not valid_expiry:
        raise GraphQLError('card refused')


def update_card(args):
    """A contract's new card (its renewals are paid with it), checked as a payment's card."""
    input_ = args['input']
    contract = user_contract(input_['contractID'])
    card = input_.get('card') or {}
    check_card(card, datetime.now(timezone.utc))
    contract['paymentData'].update(paymentMethod='credit_card', cardLastDigits=card['number'][-4:],
                                   cardHolderName=card.get('holderName'))
    return payload('UpdateTeacherSubscriptionPayload', input_)


def pay_contract(args):
    """Card payments pass only with a test card of the data (testCards) and a 3- or 4-digit CVV that
    is not expired; a boleto is issued pending until its transaction is marked paid."""
    input_ = args['input']
    contract = user_contract(input_['contractID'])
    if contract['paymentData']['status'] != 'PENDING':
        raise GraphQLError('contract is not waiting for payment')
    customer, card = input_.get('customer') or {}, input_.get('card') or {}
    method = next(m for m in payment_methods(contract) if m['methodName'] == input_['paymentMethod'])
    if not method['methodAvailability'] or not customer.get('name') or not customer.get('cpf'):
        raise GraphQLError('payment method not available')
    now = datetime.now(timezone.utc)
    tx = {'__typename': 'Transaction', 'id': str(uuid.uuid4()), 'paymentMethod': input_['paymentMethod'],
          'amount': method['totalValueWithTaxes'], 'installments': method['installments'],
          'installmentAmount': method['installmentAmount'], 'createdAt': now.strftime('%Y-%m-%dT%H:%M:%SZ')}
    tx['updatedAt'] = tx['createdAt']
    contract['paymentData'].update(installments=method['installments'], installmentAmount=method['installmentAmount'])
    if input_['paymentMethod'] == 'boleto':
        code = (str(uuid.uuid4().int) + str(uuid.uuid4().int))[:44]  # a boleto's bar code has 44 digits
        tx.update(status='waiting_payment', lastStatus='waiting_payment', boletoBarCode=code,
                  boletoLink='https://boleto.academy.example/' + tx['id'],
                  boletoExpiration=(now + timedelta(days=3)).strftime('%Y-%m-%dT%H:%M:%SZ'))
        contract['paymentData'].update(paymentMethod='boleto', pendingTransaction=tx)
    else:
        check_card(card, now)
        tx.update(status='paid', lastStatus='paid', cardLastDigits=card['number'][-4:])
        contract['paymentData'].update(paymentMethod='credit_card', cardLastDigits=card['number'][-4:])
        activate(contract, now)
    contract['paymentData'].setdefault('paymentHistory', []).append(tx)
    return payload('PayTeacherSubscriptionPayload', input_, transaction=tx)


def delete_user_data(args):
    user_id = args['input']['userID']
    if user_id != STATE['currentUserId']:
        raise GraphQLError('user not found')
    mine = [c['id'] for c in STATE['contracts'] if c['userId'] == user_id]
    STATE['contracts'] = [c for c in STATE['contracts'] if c['userId'] != user_id]
    STATE['classes'] = [c for c in STATE['classes'] if c['contractId'] not in mine]
    return payload('DeleteUserDataPayload', args['input'])


GOOGLE_PLAY_GATEWAY = 3  # the payment gateway id of purchases made through Google Play


def google_subscription(flag):
    """Links a Google Play purchase to the user. The real server verifies the token with the store,
    which is not here: only the tokens that the data lists as verified purchases ("verifiedPurchaseTokens",
    which a test sets in its own copy) pass; the shipped data lists none."""
    def run(args):
        input_ = args['input']
        if input_['token'] not in STATE.get('verifiedPurchaseTokens', []):
            raise GraphQLError('purchase not verified by the store')
        sub = {'__typename': 'GooglePlaySubscription', 'id': str(uuid.uuid4()), 'sku': input_['subscriptionID'],
               'purchaseToken': input_['token'], 'status': 'ACTIVE', 'userId': STATE['currentUserId']}
        STATE.setdefault('googleSubscriptions', []).append(sub)
        current_user().setdefault(flag, {'__typename': 'InfoAccess'}).update(canAccess=True, paymentData={
            '__typename': 'PaymentData', 'gatewayID': GOOGLE_PLAY_GATEWAY, 'planDurationDays': None,
            'installmentAmount': 0, 'currentPeriodEnd': None, 'installments': 1, 'status': 'ACTIVE'})
        return payload('CreateGooglePlaySubscriptionPayload', input_, subscription=sub)
    return run


def valid_subscriptions(args):
    tokens = args.get('purchaseToken') or []
    return [s for s in STATE.get('googleSubscriptions', []) if s['purchaseToken'] in tokens]


ROOT = {
    'user': lambda args: current_user(),
    'topWords': top_words,
    'dictionaryWords': dictionary_words,
    'cepInfo': cep_info,
    'contract': lambda args: user_contract(args.get('id')),
    'contractOptions': contract_options,
    'paymentOptions': payment_options,
    'payTeacherSubscription': pay_contract,
    'updateTeacherSubscription': update_card,
    'teacher': keyed('teachers', 'id'),
    'teachers': teachers,
    'activeLanguages': active_languages,
    'languages': lambda args: [l for l in STATE['languages'] if l.get('active') or not args.get('activeOnly')],
    'currencies': lambda args: STATE['currencies'],
    'listAcademyPlans': lambda args: dict(STATE['academyPlans'], infoLetrasAcademy=current_user().get('infoLetrasAcademy')),
    'validGoogleSubscriptions': valid_subscriptions,
    'validGooglePremiumSubscriptions': valid_subscriptions,
    'cancelClass': cancel_class,
    'rescheduleClass': reschedule_class,
    'createClass': create_class,
    'favoriteTeacher': favorite_teacher,
    'createReport': create_report,
    'createContract': create_contract,
    'cancelTeacherSubscription': cancel_renewal,
    'updateUserContactPlatform': update_platforms('userContactPlatforms'),
    'updateUserClassPlatform': update_platforms('userClassPlatforms'),
    'updateTeacherTestTransaction': update_test_transaction,
    'deleteUserData': delete_user_data,
    'createGooglePlaySubscription': google_subscription('infoLetrasAcademy'),
    'createGooglePlayPremiumSubscription': google_subscription('infoLetrasPremium'),
}


# ---------------------------------------------------------------- REST: courses, ICM, comments
def page(items, query, limit_key='limit'):
    offset = int(query.get('offset', 0))
    limit = query.get(limit_key)
    return items[offset:offset + int(limit)] if limit not in (None, '', 'null') else items[offset:]


def showcase_view(course):
    """A course as the showcase lists it: its sections counted and one progress entry a lesson studied."""
    view = {k: v for k, v in course.items() if k != 'modules'}
    view['sections'] = sum(len(m['sections']) for m in course['modules'])
    lessons = progress().get('course:%s' % course['id'], {}).get('lessons', [])
    view['progress'] = [{'status': l['status'], 'createdAt': l.get('createdAt')} for l in lessons]
    return view


def comment_view(comment, with_replies):
    view = {k: v for k, v in comment.items() if k not in ('sectionId', 'parentId', 'userId', 'reports')}
    author = next(u for u in STATE['users'] if u.get('restId') == comment['userId'])
    view['user'] = {'id': author['restId'], 'name': author['name'], 'avatar': author.get('avatar')}
    replies = [c for c in STATE['comments'] if c.get('parentId') == comment['id']]
    view['totalReplies'] = len(replies)
    view['replies'] = [comment_view(r, False) for r in replies] if with_replies else None
    return view


def icm_progress(section_id):
    """What the user watched of a song lesson, as its views last reported it."""
    return progress().get('icm:%s' % section_id) or {'watched': False, 'percentage': 0}


def exercise_group(ident):
    return next(g for g in STATE['exerciseGroups'] if str(g['id']) == str(ident))


def thumbs_view(value, thumb=False):
    """Video thumbnails that the data gives as paths or on its image host at this server's address, where one
    placeholder picture (the data folder's media/thumb.png) stands for each."""
    if isinstance(value, dict):
        return {k: thumbs_view(v, thumb or k == 'thumbs') for k, v in value.items()}
    if isinstance(value, list):
        return [thumbs_view(v, thumb) for v in value]
    if thumb and isinstance(value, str) and (value.startswith('/') or '//img.academy.example/' in value):
        return STATE['mediaUrl'] + 'media/thumb.png'
    return value


def media_view(value):
    """An exercise with its media files (the data folder's media/) at this server's address."""
    if isinstance(value, dict):
        return {k: STATE['mediaUrl'] + v if k == 'url' and '://' not in v else media_view(v) for k, v in value.items()}
    return [media_view(v) for v in value] if isinstance(value, list) else value


VIDEO_RATE = 8000  # the lesson videos' placeholder stream: mono 16-bit PCM (silence) at this rate, no picture


def box(kind, *payload):
    data = b''.join(payload)
    return struct.pack('>I4s', 8 + len(data), kind) + data


def full_box(kind, flags, *payload):
    return box(kind, struct.pack('>I', flags), *payload)


def lesson_video(path):
    """The video (duration in seconds) that a lesson or song lesson of the data gives at this address."""
    def walk(value):
        if isinstance(value, dict):
            if value.get('url') == path and 'duration' in value:
                yield value
            value = list(value.values())
        for item in value if isinstance(value, list) else []:
            yield from walk(item)
    return next(v for key in ('courses', 'icmSections') for v in walk(STATE.get(key, [])))


def video_file(path):
    """A lesson video as HLS over fragmented MP4: its playlist (10 s segments for the video's duration), the
    init segment and each media segment, a sound track of silence as long as the segment."""
    matrix = struct.pack('>9I', 0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
    if path == '/videos/init.mp4':
        entry = box(b'sowt', bytes(6), struct.pack('>HHHIHHHHI', 1, 0, 0, 0, 1, 16, 0, 0, VIDEO_RATE << 16))
        table = box(b'stbl', full_box(b'stsd', 0, struct.pack('>I', 1), entry),
                    *[full_box(k, 0, bytes(4)) for k in (b'stts', b'stsc', b'stco')], full_box(b'stsz', 0, bytes(8)))
        media = box(b'mdia', full_box(b'mdhd', 0, struct.pack('>IIIIHH', 0, 0, VIDEO_RATE, 0, 0x55c4, 0)),
                    full_box(b'hdlr', 0, bytes(4), b'soun', bytes(12), b'Sound\0'),
                    box(b'minf', full_box(b'smhd', 0, bytes(4)),
                        box(b'dinf', full_box(b'dref', 0, struct.pack('>I', 1), full_box(b'url ', 1))), table))
        return 'video/mp4', box(b'ftyp', b'iso6', bytes(4), b'iso6mp41') + box(
            b'moov', full_box(b'mvhd', 0, struct.pack('>IIIIIH', 0, 0, 1000, 0, 0x10000, 0x100), bytes(10), matrix, bytes(24), struct.pack('>I', 2)),
            box(b'trak', full_box(b'tkhd', 3, struct.pack('>IIIII', 0, 0, 1, 0, 0), bytes(8), struct.pack('>HHHH', 0, 0, 0x100, 0), matrix, bytes(8)), media),
            box(b'mvex', full_box(b'trex', 0, struct.pack('>IIIII', 1, 1, 0, 0, 0))))
    match = re.fullmatch(r'(/videos/.+)/(\d+)\.m4s', path)
    if match is None:
        duration = lesson_video(path)['duration']
        return 'application/vnd.apple.mpegurl', ''.join(
            ['#EXTM3U\n#EXT-X-VERSION:7\n#EXT-X-TARGETDURATION:10\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-MAP:URI="/videos/init.mp4"\n'] +
            ['#EXTINF:%d,\n%s/%d.m4s\n' % (min(10, duration - start), path, start // 10) for start in range(0, duration, 10)] +
            ['#EXT-X-ENDLIST\n']).encode()
    first = int(match.group(2)) * 10 * VIDEO_RATE
    frames = min(10 * VIDEO_RATE, lesson_video(match.group(1))['duration'] * VIDEO_RATE - first)
    sizes = [min(1024, frames - at) for at in range(0, frames, 1024)]
    run = lambda offset: full_box(b'trun', 0x301, struct.pack('>Ii', len(sizes), offset), *[struct.pack('>II', n, 2 * n) for n in sizes])
    head = lambda offset: box(b'moof', full_box(b'mfhd', 0, struct.pack('>I', int(match.group(2)) + 1)),
                              box(b'traf', full_box(b'tfhd', 0x20000, struct.pack('>I', 1)), full_box(b'tfdt', 1 << 24, struct.pack('>Q', first)), run(offset)))
    return 'video/mp4', head(len(head(0)) + 8) + box(b'mdat', bytes(2 * frames))


def comment_or_404(ident):
    found = next((c for c in STATE['comments'] if c['id'] == int(ident)), None)
    if found is None:
        raise KeyError(ident)
    return found


def rest(method, path, query, body):
    parts = [p for p in path.split('/') if p]
    user = current_user().get('restId')
    if method != 'GET' and user is None:
        raise PermissionError(path)  # only a signed-in user stores anything
    if parts == ['courses']:
        return [showcase_view(c) for c in STATE['courses']]
    if parts[:1] == ['courses'] and len(parts) == 2:
        return next(c for c in STATE['courses'] if str(c['id']) == parts[1])
    if parts[:1] == ['courses'] and parts[2:] == ['progress']:
        key = 'course:%s' % parts[1]
        if method == 'POST':
            progress()[key] = body
        return progress().get(key, {'courseId': int(parts[1]), 'groups': [], 'lessons': []})
    if parts[:1] == ['courses'] and parts[2:3] == ['progress'] and len(parts) == 4 and method == 'POST':
        studied = progress().setdefault('course:%s' % parts[1], {'courseId': int(parts[1]), 'groups': [], 'lessons': []})
        if parts[3] == 'lessons':
            entry = {'sectionId': body['sectionId'], 'status': body['status'],
                     'createdAt': datetime.now(timezone.utc).strftime('%Y-%m-%dT%H:%M:%SZ')}
        else:
            entry = {'sectionId': exercise_group(body['id'])['sectionId'], 'answers': body['answers']}
        studied[parts[3]] = [e for e in studied[parts[3]] if e['sectionId'] != entry['sectionId']] + [entry]
        return None
    if parts[:2] == ['exercises', 'groups']:
        group = exercise_group(parts[2])
        return {'id': group['id'], 'exercises': [media_view({k: v for k, v in e.items() if k not in ('correct', 'correctText')})
                                                 for e in group['exercises']]}
    if parts[:1] == ['exercises']:
        exercise = next(e for g in STATE['exerciseGroups'] for e in g['exercises'] if str(e['id']) == parts[1])
        if parts[2] == 'answer':  # a written answer, compared with the expected text
            expected = exercise['correctText']
            right = ' '.join(str(body['id']).lower().split()).strip('.!?') == expected.lower()
            return {'correct': right, 'correctHint': expected, 'correctId': 0}
        correct = next(a for a in exercise['answers'] if a['id'] == exercise['correct'])
        return {'correct': int(parts[3]) == correct['id'], 'correctHint': correct['content'], 'correctId': correct['id']}
    if parts == ['categories']:
        return {'categories': [c for c in STATE['categories'] if c['type'] == query.get('type', 'icm')]}
    if parts == ['icm', 'sections', 'paginate']:
        slug = query.get('categorySlug')
        found = [s for s in STATE['icmSections'] if not slug or slug in s.get('categories', [])]
        shown = page(found, query)
        return {'sections': [dict(s, progress=icm_progress(s['id'])) for s in shown],
                'hasNextPage': int(query.get('offset', 0)) + len(shown) < len(found)}
    if parts[:2] == ['icm', 'sections'] and parts[-1] == 'views' and method == 'POST':
        progress()['icm:%s' % parts[2]] = body
        return None
    if parts[:2] == ['icm', 'sections'] and len(parts) == 3:
        return dict(next(s for s in STATE['icmSections'] if str(s['id']) == parts[2]),
                    progress=icm_progress(parts[2]))
    if parts[:2] == ['icm', 'sections'] and len(parts) == 4:
        return next(s for s in STATE['icmSections'] if s['artistSlug'] == parts[2] and s['songSlug'] == parts[3])
    if parts[:2] == ['comments', 'section']:
        section = int(parts[2])
        if method == 'POST':
            comment = {'id': max([c['id'] for c in STATE['comments']] + [0]) + 1, 'sectionId': section,
                       'parentId': body.get('parentId') or body.get('commentId'), 'userId': user,
                       'message': body['message'], 'likes': [], 'reports': [],
                       'time': int(datetime.now(timezone.utc).timestamp())}
            STATE['comments'].append(comment)
            return comment_view(comment, False)
        roots = [c for c in STATE['comments'] if c['sectionId'] == section and not c.get('parentId')]
        if query.get('orderByRelevance') == '1':
            roots.sort(key=lambda c: -len(c['likes']))
        shown = roots if query.get('all') == '1' else page(roots, dict(query, limit=10))
        return {'comments': [comment_view(c, query.get('replies') == '1') for c in shown],
                'more': int(query.get('offset', 0)) + len(shown) < len(roots), 'total': len(roots)}
    if parts[:1] == ['comments'] and len(parts) == 2 and method == 'DELETE':
        comment = comment_or_404(parts[1])
        if comment['userId'] != user:
            raise PermissionError(parts[1])
        STATE['comments'] = [c for c in STATE['comments'] if c['id'] != comment['id'] and c.get('parentId') != comment['id']]
        return None
    if parts[:1] == ['comments'] and len(parts) == 3 and method == 'POST':
        comment = comment_or_404(parts[1])
        if parts[2] == 'like' and user not in comment['likes']:
            comment['likes'].append(user)
        elif parts[2] == 'unlike' and user in comment['likes']:
            comment['likes'].remove(user)
        elif parts[2] == 'report-abuse':
            comment['reports'].append({'userId': user, 'report': body})
        return None
    if parts == ['onboard', 'proficiency']:
        if method == 'POST':
            STATE['proficiencies'][str(user)] = body['proficiencies']
            return None
        return {'proficiencies': STATE['proficiencies'].get(str(user), [])}
    raise KeyError(path)


class Handler(BaseHTTPRequestHandler):
    def answer(self, code, value):
        data = b'' if value is None else json.dumps(thumbs_view(value)).encode()
        self.send_response(code)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def handle_any(self, method):
        url = urlparse(self.path)
        length = int(self.headers.get('Content-Length') or 0)
        body = json.loads(self.rfile.read(length) or b'null') if length else None
        auth = self.headers.get('X-Authorization')
        if url.path.rstrip('/').endswith('graphql'):
            try:
                return self.answer(200, run_graphql(body or {}, auth))
            except GraphQLError as e:
                return self.answer(200, {'data': None, 'errors': [{'message': str(e)}]})
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        prefix = STATE.get('restPrefix', '')
        path = url.path[len(prefix):] if url.path.startswith(prefix) else url.path
        try:
            with LOCK:
                STATE['currentUserId'] = token_user(auth)
                result = rest(method, path, query, body or {})
            self.answer(200 if method != 'POST' or result is not None else 204, result)
        except (KeyError, StopIteration, ValueError):
            self.answer(404, {'detail': 'Not found.'})
        except PermissionError:
            self.answer(403, {'detail': 'Forbidden.'})

    def do_GET(self):
        if self.path.startswith('/videos/'):
            try:
                kind, data = video_file(urlparse(self.path).path)
            except (StopIteration, ValueError):
                return self.answer(404, {'detail': 'Not found.'})
            self.send_response(200)
            self.send_header('Content-Type', kind)
            self.send_header('Content-Length', str(len(data)))
            self.end_headers()
            return self.wfile.write(data)
        if self.path.startswith('/media/'):
            with open(STATE['folder'] + self.path, 'rb') as f:
                data = f.read()
            self.send_response(200)
            self.send_header('Content-Length', str(len(data)))
            self.end_headers()
            return self.wfile.write(data)
        self.handle_any('GET')

    def do_POST(self):
        self.handle_any('POST')

    def do_DELETE(self):
        self.handle_any('DELETE')

    def log_message(self, *args):
        pass


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    folder = sys.argv[2] if len(sys.argv) > 2 else __file__.rsplit('/', 1)[0] + '/data'
    with open(folder + '/academy.json') as f:
        STATE.update(json.load(f))
    STATE['__root__'] = {}
    STATE.setdefault('proficiencies', {})
    server = ThreadingHTTPServer(('127.0.0.1', port), Handler)
    STATE['folder'], STATE['mediaUrl'] = folder, 'http://127.0.0.1:%d/' % server.server_address[1]
    print('listening %d' % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
